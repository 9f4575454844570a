# Searches the genome for the promoters of each sigma factor, as Prepare_Data runs it under Jython
# (Python 2.7) from the program's working folder.
#
# The genome is _Data/Input/Genom.fasta, the copy without its header line. Each file in
# _Data/Input/Sigmas/ holds one promoter a line, in the format that About > Sigma Factors shows:
#   abnA abnA 2950133..2950187 -48:+7 CTATTTTTTTGTCTGTACAAATTACAGCATAGTGACTACAATAAAGGGGATACCG
# The promoter is the last field. Each promoter found in the genome, on either strand, is written
# on its own line to a file of the same name in _Data/Input/Promoters/.
import os

GENOME = os.path.join('_Data', 'Input', 'Genom.fasta')
SIGMAS = os.path.join('_Data', 'Input', 'Sigmas')
PROMOTERS = os.path.join('_Data', 'Input', 'Promoters')

COMPLEMENT = {'A': 'T', 'T': 'A', 'C': 'G', 'G': 'C'}


def reverse_complement(sequence):
    return ''.join([COMPLEMENT.get(n, n) for n in reversed(sequence)])


genome_file = open(GENOME)
genome = ''.join([line.strip() for line in genome_file]).upper()
genome_file.close()

sigmas = []
if os.path.isdir(SIGMAS):
    sigmas = sorted(os.listdir(SIGMAS))
if not sigmas:
    print 'No sigma factor files in %s.' % SIGMAS
if not os.path.isdir(PROMOTERS):
    os.makedirs(PROMOTERS)

for sigma in sigmas:
    found = []
    sigma_file = open(os.path.join(SIGMAS, sigma))
    for line in sigma_file:
        fields = line.split()
        if fields:
            promoter = fields[-1].upper()
            if promoter in genome or reverse_complement(promoter) in genome:
                found.append(fields[-1])
    sigma_file.close()

    promoters_file = open(os.path.join(PROMOTERS, sigma), 'w')
    for promoter in found:
        promoters_file.write(promoter + '\n')
    promoters_file.close()
    print '\nSigma %s: %d promoters found.' % (sigma, len(found))
